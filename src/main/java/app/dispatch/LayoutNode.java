package app.dispatch;

public interface LayoutNode {

    void clear();

    Object current();

    void down(Object obj);

    void insertBottomUp(int i, Object obj);

    void insertTopDown(int i, Object obj);

    void move(int i, int i2, int i3);

    /**
     * Empty default, so implementers need not override it.
     */
    default void onEndChanges() {
    }

    void remove(int i, int i2);

    void up();
}
