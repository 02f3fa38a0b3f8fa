// Stand-in for the dallevan framework: marks a class that it loads by name and obfuscation keeps.
package cn.dallevan.base.proguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface KeepMe {
}
