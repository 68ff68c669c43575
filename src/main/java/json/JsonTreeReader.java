/*
 * PageItemClickListener subclass that only passes its lexer and descriptor to the superclass
 * constructor.
 */
package json;

import modules.ModuleRegistry;

public final class JsonTreeReader extends PageItemClickListener {

    public JsonTreeReader(ContentTagListener lexer, ModuleRegistry descriptor) {
        super(lexer, descriptor);
    }
}
