/*
 * Contract for checks on a function descriptor: a description, a match test, and a rendered
 * message.
 */
package types.model;

import descriptors.FunctionDescriptor;

public interface ValueChecker {
    String getDescription();

    boolean matches(FunctionDescriptor functionDescriptor);

    String render(FunctionDescriptor functionDescriptor);
}
