// Stand-in for the dallevan framework: the parent SDK that creates and drives a channel.
package cn.dallevan.base;

import cn.dallevan.base.adapter.IActivityLifeCycle;

public interface ISdk {
    IActivityLifeCycle lifeCycle();
}
