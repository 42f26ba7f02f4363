package app.util;

import java.util.Arrays;
import java.util.List;

/**
 * Null checks whose exceptions carry stack traces with this class's frames removed.
 */
public class NullChecks {

    /**
     * Throws a {@link IllegalStateException} if the value is null.
     *
     * @param value       The value to be validated.
     * @param valueNameForMessage A name for the value to be used in the exception message.
     */
    public static void checkNotNull(final Object value, final String valueNameForMessage) {
        // The message starts with the given name, for example "user must not be null".
        if (value == null) {
            throw trimStackTrace(new IllegalStateException(valueNameForMessage + " must not be null"));
        }
    }

    /**
     * Throws a {@link IllegalArgumentException} because of a null parameter.
     * The exception message names the calling method, taken from the stack trace, and the
     * provided parameter name.
     *
     * @param parameterName The name of the null parameter.
     */
    public static void throwParameterNotNull(final String parameterName) {
        // Index 0 is getStackTrace and 1 is this method, so index 2 is the method that called
        // this one: the one whose parameter was null.
        final StackTraceElement frame = Thread.currentThread().getStackTrace()[2];
        final String className = frame.getClassName();
        final String methodName = frame.getMethodName();

        throw trimStackTrace(new IllegalArgumentException(
                ("Parameter specified as non-null is null: "
                        + "method " + className + '.' + methodName
                        + ", parameter " + parameterName)
        ));
    }

    /**
     * Drops the stack frames up to and including the last one that belongs to this class.
     *
     * @param throwable The throwable whose stack trace is trimmed.
     * @return The same throwable.
     */
    public static <T extends Throwable> T trimStackTrace(final T throwable) {
        final String trimmerClassName = NullChecks.class.getName();
        final StackTraceElement[] elements = throwable.getStackTrace();
        // Stays -1 when no frame belongs to this class, so the subList below keeps every frame.
        int trimIndex = -1;
        for (int i = 0, size = elements.length; i < size; i++) {
            // Takes the last match, not the first, so every frame up to the deepest one from this
            // class is dropped.
            if (trimmerClassName.equals(elements[i].getClassName())) {
                trimIndex = i;
            }
        }
        final List<StackTraceElement> trimmedElements = Arrays.asList(elements)
                .subList(trimIndex + 1, elements.length);

        // The throwable is changed in place; the return value only allows chaining.
        throwable.setStackTrace(trimmedElements.toArray(new StackTraceElement[trimmedElements.size()]));

        return throwable;
    }

}
