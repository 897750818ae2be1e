/*
 * Builds, once in the static initializer, a class descriptor for BuiltInNames.CLASS_NAME inside a
 * package fragment of the stub module, and publishes it as rootDescriptor. The descriptor is
 * abstract, takes the default visibility, and gets one contravariant type parameter named T at
 * index 0. Its type constructor is created from that parameter list, the descriptor's supertypes
 * and its storage handle, so the parameters must be in place before it is built.
 */
package reflect.builtins;

import descriptors.FunctionDescriptor;
import descriptors.Modality;
import descriptors.Visibilities;
import descriptors.Visibility;

import fragments.PackageFragment;

import impl.FunctionDescriptorImpl;
import impl.MutableClassDescriptor;
import impl.TypeParameterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.C_2;

import naming.Name;
import naming.QualifiedName;

import storage.BasicStorageManager;
import storage.StorageHandle;
import storage.StorageManager;

import stubs.StubModule;
import stubs.StubModules;

import types.TypeConstructorImpl;
import types.Variance;

public abstract class RootDescriptors {
    public static final MutableClassDescriptor rootDescriptor;

    static {
        StubModules stubModules = StubModules.INSTANCE;
        StubModule stubModule = StubModules.STUB_MODULE;
        QualifiedName packageName = BuiltInNames.PACKAGE_NAME;
        PackageFragment packageFragment = new PackageFragment(stubModule, packageName, 1);
        Name className = BuiltInNames.CLASS_NAME.shortName();
        BasicStorageManager storageManager = StorageManager.DEFAULT;
        MutableClassDescriptor descriptor = new MutableClassDescriptor(packageFragment, className, storageManager);
        descriptor.modality = Modality.ABSTRACT;
        Visibility visibility = Visibilities.DEFAULT_VISIBILITY;
        // reportNull receives a code for the missing value. Should it return, throw null raises a
        // NullPointerException.
        if (visibility == null) {
            MutableClassDescriptor.reportNull(9);
            throw null;
        }
        descriptor.visibility = visibility;
        List list = C_2.b(TypeParameterImpl.create(descriptor, Variance.IN_VARIANCE, Name.identifier("T"), 0, storageManager));
        if (list == null) {
            MutableClassDescriptor.reportNull(14);
            throw null;
        }
        // Type parameters may be set only once; a second assignment is rejected with
        // IllegalStateException. Here the descriptor is new, so the check passes.
        if (descriptor.typeParameters != null) {
            throw new IllegalStateException("Type parameters are already set for " + descriptor.getName());
        }
        // The list is copied into a fresh ArrayList, and that same list object is then handed to
        // the type constructor.
        ArrayList typeParameters = descriptor.typeParameters = new ArrayList(list);
        ArrayList supertypes = descriptor.supertypes;
        StorageHandle storageHandle = descriptor.storageHandle;
        descriptor.typeConstructor = new TypeConstructorImpl(descriptor, typeParameters, supertypes, storageHandle);
        Set set = Collections.emptySet();
        if (set == null) {
            MutableClassDescriptor.reportNull(13);
            throw null;
        }
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            ((FunctionDescriptorImpl) (FunctionDescriptor) iterator.next()).returnType = descriptor.getDefaultType();
        }
        // Assigned last, so the field is published only after the descriptor is fully configured.
        rootDescriptor = descriptor;
    }
}
