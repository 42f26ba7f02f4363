/*
 * Tests NullChecks: checkNotNull passes values and throws IllegalStateException naming the value,
 * throwParameterNotNull builds its message from the caller, and trimStackTrace returns its
 * argument.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class NullChecksTest {

    @Test
    public void checkNotNullPassesAValueAndThrowsOnNullWithTrimmedTrace() {
        NullChecks.checkNotNull("x", "name");
        try {
            NullChecks.checkNotNull(null, "user");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("user must not be null", e.getMessage());
            // Frame 0 must be this test, so NullChecks drops its own frames from the trace.
            assertEquals(NullChecksTest.class.getName(), e.getStackTrace()[0].getClassName());
        }
    }

    private void open(String path) {
        if (path == null) {
            NullChecks.throwParameterNotNull("path");
        }
    }

    @Test
    public void throwParameterNotNullNamesTheMethodWhoseParameterIsNull() {
        try {
            open(null);
            fail();
        } catch (IllegalArgumentException e) {
            // The class and method names come from the calling frame, here the private open
            // helper.
            assertEquals("Parameter specified as non-null is null: method "
                    + NullChecksTest.class.getName() + ".open, parameter path", e.getMessage());
            assertEquals("open", e.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void trimStackTraceKeepsEveryFrameWithoutOneOfItsOwn() {
        RuntimeException e = new RuntimeException();
        int frames = e.getStackTrace().length;
        assertSame(e, NullChecks.trimStackTrace(e));
        // An exception made outside NullChecks has no frames of its own to drop, so the count
        // stays the same.
        assertEquals(frames, e.getStackTrace().length);
    }
}
