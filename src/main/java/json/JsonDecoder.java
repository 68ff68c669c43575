/*
 * Decoder and structure decoder that also exposes a context listener and a getter returning a JSON
 * value.
 */
package json;

import codec.StructureDecoder;

import kotlinx.serialization.encoding.Decoder;

public interface JsonDecoder extends Decoder, StructureDecoder {

    PageItemClickListener getContext();

    kotlinx.serialization.json.b getJson();
}
