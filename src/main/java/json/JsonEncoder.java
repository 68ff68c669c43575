/*
 * Encoder and structure encoder that also exposes a context listener and accepts a JSON value
 * through setJson.
 */
package json;

import codec.StructureEncoder;

import kotlinx.serialization.encoding.Encoder;

public interface JsonEncoder extends Encoder, StructureEncoder {

    PageItemClickListener getContext();

    void setJson(kotlinx.serialization.json.b element);
}
