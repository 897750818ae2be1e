/*
 * Declares an empty class with no members, state or behavior.
 */
package com.facebook.core

class Core
