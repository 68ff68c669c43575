/*
 * Closeable base type whose subclasses supply a q result and a wb.m source.
 */
package app.image;

import java.io.Closeable;

import app.cloud.q;

public abstract class Resource implements Closeable {
    public abstract q getResult();

    public abstract wb.m getSource();
}
