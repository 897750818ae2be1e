/*
 * Builds two ComposableLambda constants at class load from the first and second LambdaContents
 * entries, each with a fixed numeric key and false.
 */
package app.dispatch;

import app.composable.ComposableLambda;

public abstract class Snapshots {

    public static final ComposableLambda immutableHandle;
    public static final ComposableLambda mutableHandle;

    static {
        LambdaContents first = LambdaContents.first;
        immutableHandle = new ComposableLambda(954879418, first, false);
        LambdaContents second = LambdaContents.second;
        mutableHandle = new ComposableLambda(1918065384, second, false);
    }
}
