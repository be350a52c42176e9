/*
 * Prints a fixed text of null and zero values; the class has no fields.
 */
package junk.model;

public class AppProcessInfo {

    @Override
    public String toString() {
        return "AppProcessInfo{appName='null', processName='null', process='null', pid=0, uid=0, icon=null, memory=0, cpu='null', threadsCount='null', isSystem=false}";
    }
}
