/*
 * A two-argument callable reference: invoke casts its arguments to ProtoReader and ProtoMessage
 * and calls loadFunction, while the getters report that target's owner, name and JVM signature.
 */
package app.kotlin.metadata

import declarations.KClassRef
import deserialization.ProtoReader
import proto.ProtoMessage
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.L_2
import kotlin.jvm.internal.n_2

public object LoadFunctionReference : n_2(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Arguments of another type fail with ClassCastException.
        return (p1 as ProtoReader).loadFunction(p2 as ProtoMessage)
    }

    public override fun getOwner(): KClassRef = L_2.a.b(ProtoReader::class.java)
    public override fun getName(): String = "loadFunction"
    public override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
}
