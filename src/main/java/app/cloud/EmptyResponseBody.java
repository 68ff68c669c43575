/*
 * Body with no content: contentType is null, contentLength is 0, and source returns a newly
 * created wb.k on each call.
 */
package app.cloud;

import k6.j0_2;
import k6.v_2;

public final class EmptyResponseBody extends j0_2 {

    public EmptyResponseBody() {
    }

    @Override
    public final v_2 contentType() {
        return null;
    }

    @Override
    public final long contentLength() {
        return 0;
    }

    @Override
    public final wb.m source() {
        return new wb.k();
    }
}
