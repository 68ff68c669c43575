/*
 * Appends one downloaded data block to a load session's byte-buffer chain, then parses whatever
 * box headers the newly buffered bytes complete. The task runs against a LoadSession and quits at
 * once if that session has already failed (state 3) or now serves a different target, so stale
 * tasks do nothing. A bad size, a gap between blocks or a failed box read sets the session's state
 * to 3 and passes a PlaybackError to the owner's eventSink through sendFrontMessage. The BoxParser
 * is kept in the decoder's delegate between calls, so parsing that runs short of bytes resumes at
 * the same stage on the next append.
 */
package moviecache;

import app.ads.MultiRouter;
import app.dialogs.ByteBufferChain;
import app.dialogs.ImageBuffer;
import app.dialogs.LoadingDialog;
import app.image.ContentTypeList;
import com.five_corp.ad.internal.movie.partialcache.u1;
import com.brivoro.android.paint.tablet.ui.dialog.RequestTracker;
import errors.ErrorCode;
import errors.PlaybackError;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import source.MovieSource;

public final class DataAppendTask implements u1 {
    public final PartialCacheLoader owner;
    public final ComicSubscribeClickListener expectedSession;
    /**
     * Used as the block's byte count rather than an offset: it is checked to be positive, reported
     * as the size, and added to the chain limit.
     */
    public final int startOffset;
    /**
     * Offset of the block's first byte inside data.
     */
    public final int dataOffset;
    /**
     * Position of the block in the resource file; it must equal the chain's current limit for the
     * append to be accepted.
     */
    public final int resourceOffset;
    public final byte[] data;

    public DataAppendTask(final PartialCacheLoader owner, final ComicSubscribeClickListener expectedSession, final int startOffset, final int dataOffset, final int resourceOffset, final byte[] data) {
        this.owner = owner;
        this.expectedSession = expectedSession;
        this.startOffset = startOffset;
        this.dataOffset = dataOffset;
        this.resourceOffset = resourceOffset;
        this.data = data;
    }

    @Override
    public final void a(final Object o) {
        final int resourceOffset = this.resourceOffset;
        final int dataOffset = this.dataOffset;
        final int startOffset = this.startOffset;
        final PartialCacheLoader owner = this.owner;
        final LoadSession loadSession = (LoadSession)o;
        // A session already in state 3 has failed, so nothing more is appended or reported.
        if (loadSession.state == 3) {
            return;
        }
        // A task queued for an earlier target is dropped once the session has moved on to another
        // one.
        if (loadSession.target != expectedSession) {
            return;
        }
        // A zero or negative size is rejected before the chain is touched; the state check below
        // keeps the error from being sent twice.
        if (startOffset <= 0) {
            final PlaybackError sizeError = new PlaybackError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_DATA_MANAGER_RECEIVED_DATA_NON_POSITIVE_SIZE, String.format("onLoadNewData: offsetFromStartByteInclusive: %d, size: %d, offsetFromResourceFileHead: %d", dataOffset, startOffset, resourceOffset), null, null);
            owner.getClass();
            if (loadSession.state == 3) {
                return;
            }
            loadSession.state = 3;
            owner.eventSink.sendFrontMessage(sizeError);
            return;
        }
        else {
            final ByteBufferChain currentChunk = loadSession.currentChunk;
            final byte[] data = this.data;
            final int limit = currentChunk.limit;
            RequestTracker loadingDialog;
            // Blocks must arrive back to back: with limit 1000, a block at file offset 1000 is
            // accepted, while one at 1200 is a discontinuity.
            if (resourceOffset != limit) {
                final PlaybackError discontinuityError = new PlaybackError(ErrorCode.BYTE_BUFFER_CHAIN_APPEND_DISCONTINUITY, String.format("mPosition: %d, mLimit: %d, offsetInData: %d, size: %d, offsetInFile: %d", currentChunk.position, currentChunk.limit, dataOffset, startOffset, resourceOffset), null, null);
                loadingDialog = new LoadingDialog(false, discontinuityError, null);
            }
            else if (startOffset <= 0) {
                final PlaybackError appendSizeError = new PlaybackError(ErrorCode.BYTE_BUFFER_CHAIN_APPEND_NON_POSITIVE_SIZE, String.format("mPosition: %d, mLimit: %d, offsetInData: %d, size: %d, offsetInFile: %d", currentChunk.position, currentChunk.limit, dataOffset, startOffset, resourceOffset), null, null);
                loadingDialog = new LoadingDialog(false, appendSizeError, null);
            }
            else {
                // The buffer records the old limit as the block's file start; adding the size then
                // moves the limit, e.g. 1000 + 500 = 1500, so the next block must start at 1500.
                currentChunk.chunks.addLast(new ImageBuffer(dataOffset, startOffset, limit, data));
                final ByteBufferChain chunk = currentChunk;
                chunk.limit += startOffset;
                loadingDialog = new LoadingDialog(true, null, null);
            }
            // The paused flag is true only for a successful append; otherwise holder carries the
            // PlaybackError built above.
            if (!loadingDialog.paused) {
                final PlaybackError appendError = (PlaybackError)loadingDialog.holder;
                owner.getClass();
                if (loadSession.state == 3) {
                    return;
                }
                loadSession.state = 3;
                owner.eventSink.sendFrontMessage(appendError);
                return;
            }
            else {
                // Box parsing runs only while the session is in state 1.
                if (loadSession.state == 1) {
                    owner.getClass();
                    final MultiRouter decoder = loadSession.decoder;
                    final ByteBufferChain currentChunk2 = loadSession.currentChunk;
                    decoder.getClass();
                    // The parser is created once and stored in the decoder, so its stage and
                    // partly read header survive between appends.
                    if ((BoxParser)decoder.delegate == null) {
                        decoder.delegate = new BoxParser(currentChunk2, (MovieSource)decoder.target);
                    }
                    final BoxParser parser = (BoxParser)decoder.delegate;
                    parser.getClass();
                    // Parses box headers (size, type, optional 64-bit size and extended type) as long as enough data is buffered
                parsing:
                    while (true) {
                        // Each stage either advances and continues, or breaks out to wait for more
                        // bytes with parser.state left as is, so the next call resumes there.
                        switch (ContentTypeList.ordinal(parser.state)) {
                            case 0: {
                                // headerLength counts the header bytes read for the current box,
                                // so it starts again at zero.
                                parser.headerLength = 0L;
                                final ByteBufferChain buffer = parser.buffer;
                                if (buffer.limit < buffer.position + 4) {
                                    break parsing;
                                }
                                final byte[] intBytes = buffer.intBuffer;
                                final RequestTracker readResult = buffer.read(intBytes);
                                // A failed read is only reported; parsing goes on.
                                if (!readResult.paused) {
                                    ((PlaybackError)readResult.holder).report();
                                }
                                final int byte0 = intBytes[0] & 0xFF;
                                final int byte1 = intBytes[1] & 0xFF;
                                final int byte2 = intBytes[2] & 0xFF;
                                final int byte3 = intBytes[3] & 0xFF;
                                // The shifted value is an int, so a first byte of 0x80 or more
                                // makes it negative; e.g. FF FF FF F0 gives -16, and adding 2^32
                                // below restores the unsigned 4294967280.
                                final long value = byte0 << 24 | byte1 << 16 | byte2 << 8 | byte3;
                                final HashMap boxTypes = BoxReader.boxTypes;
                                long size = value;
                                if (value < 0) {
                                    size = value + 4294967296L;
                                }
                                parser.boxSize = size;
                                parser.state = 2;
                                parser.headerLength += 4L;
                                continue;
                            }
                            case 1: {
                                final ByteBufferChain buffer = parser.buffer;
                                if (buffer.limit < buffer.position + 4) {
                                    break parsing;
                                }
                                // The type is needed later to choose between skipping the box and
                                // handing it to BoxReader.
                                buffer.read(parser.boxType);
                                parser.state = 3;
                                parser.headerLength += 4L;
                                continue;
                            }
                            case 2: {
                                final long size = parser.boxSize;
                                // A size of 0 halts parsing here, before any box end is computed.
                                if (size == 0L) {
                                    parser.state = 4;
                                    break parsing;
                                }
                                // A size of 1 means the real size follows as a 64-bit big-endian
                                // value, which adds 8 header bytes.
                                if (size == 1L) {
                                    final ByteBufferChain buffer = parser.buffer;
                                    if (buffer.limit < buffer.position + 8) {
                                        break parsing;
                                    }
                                    final byte[] longBytes = buffer.longBuffer;
                                    final RequestTracker readResult = buffer.read(longBytes);
                                    if (!readResult.paused) {
                                        ((PlaybackError)readResult.holder).report();
                                    }
                                    parser.boxSize = ((long)(longBytes[0] & 0xFF) << 56 | (long)(longBytes[1] & 0xFF) << 48 | (long)(longBytes[2] & 0xFF) << 40 | (long)(longBytes[3] & 0xFF) << 32) | ((long)(longBytes[4] & 0xFF) << 24 | (long)(longBytes[5] & 0xFF) << 16 | (long)(longBytes[6] & 0xFF) << 8 | (long)(longBytes[7] & 0xFF));
                                    parser.state = 4;
                                    parser.headerLength += 8L;
                                    continue;
                                }
                                else {
                                    parser.state = 4;
                                    continue;
                                }
                            }
                            case 3: {
                                // Only a box whose type matches extendedBoxType carries an
                                // extended type; it is read into parser.extendedType and counted
                                // as 16 header bytes.
                                if (Arrays.equals(parser.boxType, PageItemClickListener.extendedBoxType)) {
                                    final ByteBufferChain buffer = parser.buffer;
                                    if (buffer.limit < buffer.position + parser.extendedType.length) {
                                        break parsing;
                                    }
                                    buffer.read(parser.extendedType);
                                    parser.state = 5;
                                    parser.headerLength += 16L;
                                    continue;
                                }
                                else {
                                    parser.state = 5;
                                    continue;
                                }
                            }
                            case 4: {
                                // The buffer position is already past the header, so the box ends
                                // boxSize - headerLength further on; e.g. position 8, size 100 and
                                // header 8 give an end of 100.
                                final int boxEnd = (int)(parser.buffer.position + parser.boxSize - parser.headerLength);
                                final byte[] boxType = parser.boxType;
                                final byte[] extendedBoxType = PageItemClickListener.extendedBoxType;
                                final HashMap boxTypes = BoxReader.boxTypes;
                                // A box of any type other than the one registered for ParsedBox is
                                // skipped whole once all its bytes are buffered, then the next
                                // header is read.
                                if (!Arrays.equals(boxType, (byte[])boxTypes.get(ParsedBox.class))) {
                                    final ByteBufferChain buffer = parser.buffer;
                                    if (buffer.limit < boxEnd) {
                                        break parsing;
                                    }
                                    buffer.skipTo(boxEnd);
                                    parser.state = 1;
                                    continue;
                                }
                                else {
                                    // A ParsedBox-type box is read only once it is fully buffered,
                                    // and parsing stops after it whether the read succeeds or
                                    // fails.
                                    final ByteBufferChain buffer = parser.buffer;
                                    if (buffer.limit < boxEnd) {
                                        break parsing;
                                    }
                                    try {
                                        if (false) {
                                            throw new CacheDataException(null);
                                        }
                                        BoxReader.readBox(buffer, parser.boxSize, parser.boxType, (int)parser.headerLength, parser.output);
                                    }
                                    catch (CacheDataException exception) {
                                        final String message = exception.getMessage();
                                        final HashMap readerBoxTypes = BoxReader.boxTypes;
                                        // A read failure stops the session and reports the message
                                        // and cause as a parse error.
                                        loadSession.state = 3;
                                        owner.eventSink.sendFrontMessage(new PlaybackError(ErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_DATA_MANAGER_PARSE_BOX_FAILED, message, exception, null));
                                    }
                                    break parsing;
                                }
                            }
                        }
                        break;
                    }
                    parser.getClass();
                }
                if (loadSession.state == 2) {
                    owner.getClass();
                    loadSession.decoder.getClass();
                    new ArrayList();
                    new ArrayList();
                    throw null;
                }
                return;
            }
        }
    }
}
