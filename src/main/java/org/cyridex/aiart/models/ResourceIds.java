/*
 * Has no members, and its private constructor blocks instantiation from outside.
 */
package org.cyridex.aiart.models;

public final class ResourceIds {

    private ResourceIds() {
    }
}
