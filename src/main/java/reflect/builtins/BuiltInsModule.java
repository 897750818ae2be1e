/*
 * Provides a default instance built eagerly in the static initializer, using a StorageManager
 * labelled "DefaultBuiltIns", with initialize(false) called before the instance is published.
 */
package reflect.builtins;

import storage.StorageManager;

public final class BuiltInsModule extends BuiltInsBase {
    public static final BuiltInsModule defaultInstance;

    static {
        BuiltInsModule builtInsModule = new BuiltInsModule(new StorageManager("DefaultBuiltIns"));
        builtInsModule.initialize(false);
        defaultInstance = builtInsModule;
    }

    public BuiltInsModule(StorageManager storageManager) {
        super(storageManager);
    }
}
