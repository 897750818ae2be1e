/*
 * Index-based child editing with a down/up cursor; onEndChanges is optional and does nothing by
 * default.
 */
package app.dispatch;

public interface LayoutNode {

    void clear();

    Object current();

    void down(Object node);

    void insertBottomUp(int index, Object node);

    void insertTopDown(int index, Object node);

    void move(int from, int to, int count);

    default void onEndChanges() {
    }

    void remove(int index, int count);

    void up();
}
