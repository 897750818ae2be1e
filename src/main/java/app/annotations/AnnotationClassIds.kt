/*
 * Holds ClassId constants from JvmAnnotationNames: an ordered set of top-level ids and one
 * repeatable-annotation id.
 */
package app.annotations

import jvm.JvmAnnotationNames
import names.ClassId

object AnnotationClassIds {
    /**
     * LinkedHashSet keeps the listed order and drops duplicates.
     */
    val ANNOTATION_CLASS_IDS: LinkedHashSet<ClassId> = listOf(
        JvmAnnotationNames.a, JvmAnnotationNames.h, JvmAnnotationNames.i,
        JvmAnnotationNames.c, JvmAnnotationNames.d, JvmAnnotationNames.f
    ).mapTo(LinkedHashSet()) { ClassId.topLevel(it) }

    val REPEATABLE_ANNOTATION_ID = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)
}
