/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. The kind number given
 * at construction selects the branch of invoke, and captured holds the one object that branch
 * reads or calls. Most branches hard-cast captured, and often p1, to the types they expect, so a
 * kind paired with the wrong object fails with ClassCastException on the first call rather than at
 * construction. Side-effect branches return Unit, while the others return a computed value such as
 * a Boolean filter result, a description string or a built object. Both fields are fixed at
 * construction, and invoke keeps no state between calls.
 */
package app.dispatch

import android.view.Choreographer
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import org.cyridex.aiart.logo_generator.result.HashCombiner

/**
 * The 1 passed to Lambda records an arity of one, which matches the single parameter of invoke.
 */
class SwitchLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Keeps only classDescriptor and fixes kind to 12, so resolver, type and attributes are not
     * stored; branch 12 then reads captured with a soft cast.
     */
    constructor(classDescriptor: H9.f_2, resolver: V9.e_2, type: xa.B_2, attributes: V9.a_2) : this(classDescriptor, 12)

    /**
     * Dispatches on kind. Any value outside 0 to 28, negatives included, falls to the final else,
     * which ignores p1 and returns captured cast to Va.b_2.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Unregisters the captured frame callback from the Choreographer reached through
                // C_2.c, so that callback is not run again on later frames.
                C_2.c.removeFrameCallback(captured as Choreographer.FrameCallback)
                Unit
            }
            1 -> {
                // The cause may be null, and initCause accepts null, so the new exception then
                // simply has no cause.
                val cause = p1 as Throwable?
                val newCancellationException = CancellationException("Recomposer effect job completed")
                newCancellationException.initCause(cause)
                val recomposer = captured as q0_2
                // The job check, the state change and the field resets all happen under the lock
                // on recomposer.b, so other code locking the same object sees them together.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    // When a job exists, the state moves to ShuttingDown and the job is cancelled.
                    // Without a job, the exception is stored in d and the state goes straight to
                    // ShutDown.
                    if (job != null) {
                        recomposer.r.l(null, k0_2.ShuttingDown)
                        job.cancel(newCancellationException)
                        recomposer.o = null
                        // This handler runs after the cancelled job completes and receives the
                        // original cause, not the wrapping CancellationException.
                        job.invokeOnCompletion(A.u_2(21, recomposer, cause))
                    } else {
                        recomposer.d = newCancellationException
                        recomposer.r.l(null, k0_2.ShutDown)
                    }
                }
                Unit
            }
            2 -> {
                (captured as v_2).x(p1)
                Unit
            }
            3 -> {
                (captured as C0).f((p1 as Number).toFloat())
                Unit
            }
            4 -> {
                (captured as E0_2).f((p1 as Number).toInt())
                Unit
            }
            5 -> {
                (captured as G0_2).f((p1 as Number).toLong())
                Unit
            }
            6 -> {
                (captured as I0_2).setValue(p1)
                Unit
            }
            7 -> {
                val annotation = p1 as N9.d_2
                val context = captured as T9.c_2
                R9.c_2.b(context.b, annotation, context.d)
            }
            8 -> {
                val typeParameter = p1 as N9.B_2
                val resolver = captured as M2.j_2
                // Looks up the parameter's position in map g. A missing key gives null, and the
                // branch then returns null. If g maps the parameter to 2 and resolver.c is 3,
                // U9.H_2 receives 5.
                val index = (resolver.g as LinkedHashMap<*, *>)[typeParameter] as Int?
                if (index != null) {
                    val outerContext = resolver.d as C4.i_2
                    // Builds a fresh context from the outer context's pieces with resolver in the
                    // middle slot, then layers the owner's annotations onto it before constructing
                    // the result.
                    val context = C4.i_2(outerContext.c as T9.a_2, resolver, outerContext.f as f9.k_2)
                    val owner = resolver.f as H9.l_2
                    val annotatedContext = A3.B_2.x(context, owner.annotations)
                    U9.H_2(annotatedContext, typeParameter, resolver.c + index, owner)
                } else {
                    null
                }
            }
            9 -> {
                (captured as Ta.i_2).f()
                Unit
            }
            10 -> {
                val member = p1 as N9.w_2
                val filter = captured as U9.a_2
                // Members that the wrapped predicate rejects are excluded at once. Accepted
                // members are then checked for the three object-method shapes below.
                if (filter.b.invoke(member) as Boolean) {
                    val declaringClass = (member.b() as Method).declaringClass
                    // toString(), hashCode() and equals(Object) declared on an interface are left out
                    val isObjectMethod = if (declaringClass.isInterface) {
                        when (member.c().b()) {
                            "toString" -> (member.g() as ArrayList<*>).isEmpty()
                            "hashCode" -> (member.g() as ArrayList<*>).isEmpty()
                            "equals" -> {
                                // singleOrNull gives null for zero parameters or for two or more,
                                // so equals counts only with exactly one parameter whose
                                // classifier's qualified name is java.lang.Object.
                                val parameter = (member.g() as List<*>).singleOrNull() as N9.C_2?
                                val parameterType = parameter?.a
                                if (parameterType is N9.p_2) {
                                    val classifier = parameterType.b
                                    classifier is N9.n_2 && classifier.c()?.b() == "java.lang.Object"
                                } else {
                                    false
                                }
                            }
                            else -> false
                        }
                    } else {
                        false
                    }
                    // The member passes only if it is not one of those shapes. For example, an
                    // interface method toString(int) has a parameter, so it passes.
                    !isObjectMethod
                } else {
                    false
                }
            }
            11 -> {
                val classScope = captured as U9.j_2
                // Passes whether classScope.l is set, as a Boolean, rather than the value of l
                // itself.
                U9.p_2(classScope.m, classScope, classScope.k, classScope.l != null, classScope.t)
            }
            12 -> {
                // The soft cast means a null or differently typed captured value skips the lookup.
                // The branch returns null in both cases.
                val classDescriptor = captured as? H9.f_2
                if (classDescriptor != null) {
                    // the class id is looked up, but nothing is resolved from it
                    na.d_2.f(classDescriptor)
                }
                null
            }
            13 -> {
                val builder = p1 as Xa.a_2
                // Ignores captured and replaces the builder's list b with an empty list.
                builder.b = emptyList()
                Unit
            }
            14 -> {
                val builder = p1 as Xa.a_2
                y9.J_2.a0(String.Companion)
                Xa.a_2.a(builder, "type", Za.o0_2.b)
                val serializer = captured as Va.e_2
                // The serial name embeds serializer.a_5.f(); if that returns Foo, the name is
                // kotlinx.serialization.Polymorphic<Foo>. This element is added after the type
                // element.
                Xa.a_2.a(
                    builder, "value",
                    a.a_2.m(
                        "kotlinx.serialization.Polymorphic<" + serializer.a_5.f() + ">", Xa.k_2.b, arrayOf<Xa.g_2>(),
                        Xa.j_2.c
                    )
                )
                builder.b = serializer.b
                Unit
            }
            15 -> {
                // Reads the parallel arrays f and g at the same index, so index 1 yields the text
                // of f[1], a colon, then g[1].h(). An index outside either array throws.
                val index = (p1 as Number).toInt()
                val descriptor = captured as Xa.h_2
                "${descriptor.f[index]}: ${descriptor.g[index].h()}"
            }
            16 -> {
                (captured as androidx.compose.ui.node.a_2).U(p1 as V0.b_2)
                Unit
            }
            17 -> {
                val qualifiers = p1 as Y9.a_2
                val enhancement = captured as Y9.o_2
                // When flag b is set and m8.g_2.i maps the type to a V9.g_2, the branch returns
                // null without building argument qualifiers.
                if (enhancement.b) {
                    val type = qualifiers.a
                    val flexibleType = if (type != null) m8.g_2.i(type) else null
                    if (flexibleType is V9.g_2) {
                        return null
                    }
                }
                val type = qualifiers.a
                var result: Any? = null
                if (type != null) {
                    // Prefers m8.g_2.j(type). If that is null, it tries R applied to the i result,
                    // then j again with !!, which throws NullPointerException if j is still null.
                    var simpleType = m8.g_2.j(type)
                    if (simpleType == null) {
                        val flexibleType = m8.g_2.i(type)
                        simpleType = if (flexibleType != null) {
                            m8.g_2.R(flexibleType) ?: m8.g_2.j(type)!!
                        } else {
                            m8.g_2.j(type)!!
                        }
                    }
                    // A null type constructor leaves result null, so the branch returns null.
                    val typeConstructor = m8.g_2.b0(simpleType)
                    if (typeConstructor != null) {
                        val parameters = typeConstructor.parameters
                        // Only xa.x_2 types are handled. Any other type throws
                        // IllegalArgumentException with a message naming the value and its class.
                        if (type !is xa.x_2) {
                            val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(type).append(", ")
                            val message = HashCombiner.appendKotlinClass(kotlin.jvm.internal.L_2.a, type.javaClass, builder).toString()
                            throw IllegalArgumentException(message)
                        }
                        // zip pairs parameters with arguments by position and stops at the shorter
                        // list, so 2 parameters and 3 arguments give 2 entries.
                        result = parameters.zip(type.l() as Iterable<*>) { parameter, argument ->
                            val typeParameter = parameter as H9.V_2
                            val typeArgument = argument as xa.S_2
                            val attributes = qualifiers.b
                            // When O holds for the argument, the entry carries no type, only the
                            // outer attributes and the parameter. Otherwise the argument's type is
                            // kept and its annotations are merged with the attributes.
                            if (m8.g_2.O(typeArgument)) {
                                Y9.a_2(null, attributes, typeParameter)
                            } else {
                                val argumentType = m8.g_2.t(typeArgument)
                                val typeQualifiers = ((enhancement.d as C4.i_2).c as T9.a_2).q
                                Y9.a_2(argumentType, typeQualifiers.b(attributes, argumentType.annotations), typeParameter)
                            }
                        }
                    }
                }
                result
            }
            18 -> {
                val descriptor = p1 as H9.d_2
                val parameter = captured as K9.W_2
                (descriptor.I()[parameter.i] as K9.X_2).type
            }
            19 -> {
                val kotlinClass = p1 as M9.b_2
                val loader = captured as D0.b_2
                val memberAnnotations = HashMap<Any?, Any?>()
                val propertyConstants = HashMap<Any?, Any?>()
                val annotationDefaultValues = HashMap<Any?, Any?>()
                // memberAnnotations and propertyConstants are handed to the visitor, and all three
                // maps are wrapped in the returned Z9.a_2.
                val visitor = Q3.l_2(loader, memberAnnotations, propertyConstants)
                val klass = kotlinClass.a
                // methods: JVM descriptor "(params)return"
                for (method in klass.declaredMethods) {
                    val methodName = ga.f_2.e(method.name)
                    // The signature is built as an opening parenthesis, each parameter type's
                    // N9.c_2.b text in declared order, a closing parenthesis, then the return
                    // type's text.
                    val descriptor = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        descriptor.append(N9.c_2.b(parameterType))
                    }
                    val signature = descriptor.append(")").append(N9.c_2.b(method.returnType)).toString()
                    val methodVisitor = visitor.T(methodName, signature)
                    for (annotation in method.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val annotationVisitor = methodVisitor.v(N9.c_2.a(annotationClass), M9.a_2(annotation))
                        if (annotationVisitor != null) {
                            a.a_2.b0(annotationVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    for (parameterIndex in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[parameterIndex]) {
                            val annotationClass = annotation.annotationClass.java
                            val classId = N9.c_2.a(annotationClass)
                            val annotationVisitor = methodVisitor.J(parameterIndex, classId, M9.a_2(annotation))
                            if (annotationVisitor != null) {
                                a.a_2.b0(annotationVisitor, annotation, annotationClass)
                            }
                        }
                    }
                    // Called once per method, after all of that method's own and parameter
                    // annotations have gone to the visitor.
                    methodVisitor.d()
                }
                for (declaredConstructor in klass.declaredConstructors) {
                    val initName = ga.h_2.e
                    val descriptor = StringBuilder("(")
                    for (parameterType in declaredConstructor.parameterTypes) {
                        descriptor.append(N9.c_2.b(parameterType))
                    }
                    // Constructors have no return value, so V is appended as the return part, and
                    // the name comes from ga.h_2.e instead of the method name.
                    val signature = descriptor.append(")V").toString()
                    val methodVisitor = visitor.T(initName, signature)
                    for (annotation in declaredConstructor.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val annotationVisitor = methodVisitor.v(N9.c_2.a(annotationClass), M9.a_2(annotation))
                        if (annotationVisitor != null) {
                            a.a_2.b0(annotationVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = declaredConstructor.parameterAnnotations
                    if (parameterAnnotations.isNotEmpty()) {
                        // synthetic leading parameters carry no annotations
                        val offset = declaredConstructor.parameterTypes.size - parameterAnnotations.size
                        for (parameterIndex in parameterAnnotations.indices) {
                            for (annotation in parameterAnnotations[parameterIndex]) {
                                val annotationClass = annotation.annotationClass.java
                                val classId = N9.c_2.a(annotationClass)
                                val annotationVisitor = methodVisitor.J(parameterIndex + offset, classId, M9.a_2(annotation))
                                if (annotationVisitor != null) {
                                    a.a_2.b0(annotationVisitor, annotation, annotationClass)
                                }
                            }
                        }
                    }
                    methodVisitor.d()
                }
                for (field in klass.declaredFields) {
                    val fieldName = ga.f_2.e(field.name)
                    val fieldDescriptor = N9.c_2.b(field.type)
                    // The key joins the field name and its type descriptor with a hash sign.
                    val signature = Z9.p_2(fieldName.b() + "#" + fieldDescriptor)
                    val annotations = ArrayList<Any?>()
                    for (annotation in field.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val classId = N9.c_2.a(annotationClass)
                        val annotationVisitor = (visitor.c as D0.b_2).K(classId, M9.a_2(annotation), annotations)
                        if (annotationVisitor != null) {
                            a.a_2.b0(annotationVisitor, annotation, annotationClass)
                        }
                    }
                    // Only fields with at least one collected annotation are stored, keyed by that
                    // signature.
                    if (annotations.isNotEmpty()) {
                        (visitor.d as HashMap<Any?, Any?>).put(signature, annotations)
                    }
                }
                Z9.a_2(memberAnnotations, propertyConstants, annotationDefaultValues)
            }
            20 -> {
                val builder = p1 as Xa.a_2
                builder.b = (captured as Va.a_2).c as List<Annotation>
                Unit
            }
            21 -> {
                val index = (p1 as Number).toInt()
                val descriptor = captured as Za.b0_2
                "${descriptor.e[index]}: ${descriptor.g(index).h()}"
            }
            22 -> {
                val builder = p1 as Xa.a_2
                val serializer = captured as Za.q0_2
                // Adds three elements named first, second and third, in that order, each taking
                // one serializer's descriptor.
                Xa.a_2.a(builder, "first", serializer.a_5.descriptor)
                Xa.a_2.a(builder, "second", serializer.b.descriptor)
                Xa.a_2.a(builder, "third", serializer.c.descriptor)
                Unit
            }
            23 -> {
                (captured as a4.g_2).m = true
                Unit
            }
            24 -> {
                val error = p1 as Throwable?
                val worker = captured as androidx.work.q_2
                // No error requires b to be done already; otherwise require throws
                // IllegalArgumentException. A CancellationException calls cancel(true) on b. Any
                // other error is passed to j, unwrapped to its cause when it has one.
                if (error == null) {
                    require(worker.b.isDone)
                } else if (error is CancellationException) {
                    worker.b.cancel(true)
                } else {
                    worker.b.j(error.cause ?: error)
                }
                Unit
            }
            25 -> {
                (captured as F6.q_2).cancel(false)
                Unit
            }
            26 -> {
                val node = p1 as ab.m
                val encoder = captured as bb.r_2
                // Encodes the node under the last entry of encoder.a_5. An empty a_5 makes last()
                // throw NoSuchElementException.
                encoder.P(node, encoder.a_5.last() as String)
                Unit
            }
            27 -> {
                val predicate = (captured as c0.h_2).c
                // With no predicate set, every value is accepted.
                if (predicate != null) predicate.c(p1) else true
            }
            28 -> {
                val key = p1 as String
                val registry = captured as c3.x_2
                // Gathers the keys held by every value in h's map and adds registry.d.
                val usedKeys: List<Any?> =
                    (registry.h.value as Map<*, *>).values.flatMap { (it as c3.u_2).b } + registry.d
                // Returns true only when the key appears neither in k's list nor in the gathered
                // keys. A key already in d therefore gives false.
                !((registry.k.value as List<Any?>) + usedKeys).contains(key)
            }
            else -> captured as Va.b_2
        }
    }
}
