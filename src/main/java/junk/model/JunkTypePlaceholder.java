/*
 * Has no fields; toString always returns a fixed text in JunkType's format.
 */
package junk.model;

public class JunkTypePlaceholder extends IndexedList<Object> implements JunkItem {

    @Override
    public String toString() {
        return "JunkType{title='null', totalSize='null', iconResourceId=0, isCheck=false, isProgressVisible=false}";
    }
}
