// Stand-in for the UC game SDK: the game's identity that init needs.
package cn.uc.gamesdk.open;

import android.os.Bundle;

public class GameParamInfo {
    private int cpId;
    private int gameId;
    private int serverId;
    private UCOrientation orientation = UCOrientation.PORTRAIT;

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    public Bundle toBundleObject() {
        Bundle bundle = new Bundle();
        bundle.putInt("cpId", cpId);
        bundle.putInt("gameId", gameId);
        bundle.putInt("serverId", serverId);
        bundle.putString("orientation", orientation.name());
        return bundle;
    }
}
