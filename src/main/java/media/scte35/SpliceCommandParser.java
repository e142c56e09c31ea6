/*
 * Decodes an SCTE-35 splice information section from a metadata buffer into a single splice
 * command wrapped in Metadata, or into empty Metadata for command types it does not handle. A bit
 * reader walks the fixed header to get the 33-bit PTS adjustment, the command length and the
 * command type. A byte reader, moved past the same 14 header bytes, then parses the command body.
 * A TimestampAdjuster kept between calls turns splice PTS values into playback times and is
 * rebuilt whenever the buffer's subsample offset no longer matches it. Both readers are reused and
 * reset on every decode.
 */
package media.scte35;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpliceCommandParser extends SimpleMetadataDecoder {

    public final ParsableByteArray byteReader;
    public final ParsableBitArray bitReader;
    /**
     * Shared across decode calls; it is created lazily on the first buffer, so it is null until
     * then.
     */
    public TimestampAdjuster timeBase;

    public SpliceCommandParser() {
        this.byteReader = new ParsableByteArray();
        this.bitReader = new ParsableBitArray();
    }

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        // Rebuilds the adjuster when there is none yet or when the stream's offset has changed;
        // otherwise the existing mapping from stream time to playback time is kept.
        if (timeBase == null || inputBuffer.subsampleOffsetUs != timeBase.getTimestampOffsetUs()) {
            timeBase = new TimestampAdjuster(inputBuffer.timeUs);
            long offsetUs = inputBuffer.timeUs - inputBuffer.subsampleOffsetUs;
            // The first adjustSampleTimestamp call fixes the adjuster's offset to timeUs minus
            // offsetUs. That equals subsampleOffsetUs, the value the check above compares with on
            // later buffers.
            timeBase.adjustSampleTimestamp(offsetUs);
        }
        // Reads the backing array directly, so the buffer must be array-backed and its data must
        // start at index 0 of that array.
        byte[] data = buffer.array();
        int size = buffer.limit();
        byteReader.reset(data, size);
        bitReader.reset(data, size);
        // The 39 bits cover table_id (8), section_syntax_indicator, private_indicator, two
        // reserved bits, section_length (12), protocol_version (8), encrypted_packet and
        // encryption_algorithm (6).
        bitReader.skipBits(39);
        // pts_adjustment is 33 bits: the single high bit is shifted into bit 32, so a high bit of
        // 1 and a low word of 0 gives 4,294,967,296.
        long ptsAdjustment = ((long) bitReader.readBits(1) << 32) | bitReader.readBitsToLong(32);
        // Skips cw_index (8 bits) and tier (12 bits).
        bitReader.skipBits(20);
        int spliceCommandLength = bitReader.readBits(12);
        int spliceCommandType = bitReader.readBits(8);
        // The header totals 39+33+20+12+8 = 112 bits, so the byte reader skips 14 bytes to land on
        // the first byte of the command body.
        byteReader.skipBytes(14);
        SpliceCommand command = null;
        switch (spliceCommandType) {
            case 0:
                command = new SpliceNullCommand();
                break;
            case 4: // Splice Schedule.
                int listCount = byteReader.readUnsignedByte();
                List<SpliceScheduleEvent> events = new ArrayList<>(listCount);
                for (int i = 0; i < listCount; i++) {
                    long spliceEventId = byteReader.readUnsignedInt();
                    // Only the top bit of this byte is the cancel indicator; a cancelled event
                    // carries no further fields, so the defaults below are stored for it.
                    boolean spliceCancelIndicator = (byteReader.readUnsignedByte() & 0x80) != 0;
                    boolean outOfNetworkIndicator = false;
                    boolean programSpliceFlag = false;
                    boolean durationFlag = false;
                    long utcSpliceTime = C.TIME_UNSET;
                    List<SpliceBreak> breaks = new ArrayList<>();
                    long duration = C.TIME_UNSET;
                    boolean autoReturn = false;
                    int uniqueProgramId = 0;
                    int availNum = 0;
                    int availExpected = 0;
                    if (!spliceCancelIndicator) {
                        int headerByte = byteReader.readUnsignedByte();
                        outOfNetworkIndicator = (headerByte & 0x80) != 0;
                        programSpliceFlag = (headerByte & 0x40) != 0;
                        durationFlag = (headerByte & 0x20) != 0;
                        // A program-level splice gives one UTC time for the whole event; otherwise
                        // each component has its own tag and time.
                        if (programSpliceFlag) {
                            utcSpliceTime = byteReader.readUnsignedInt();
                        }
                        if (!programSpliceFlag) {
                            int componentCount = byteReader.readUnsignedByte();
                            breaks = new ArrayList<>(componentCount);
                            for (int j = 0; j < componentCount; j++) {
                                int componentTag = byteReader.readUnsignedByte();
                                long componentUtcSpliceTime = byteReader.readUnsignedInt();
                                breaks.add(new SpliceBreak(componentTag, componentUtcSpliceTime));
                            }
                        }
                        if (durationFlag) {
                            long breakDuration = byteReader.readUnsignedByte();
                            autoReturn = (breakDuration & 0x80) != 0;
                            // The low bit of the flag byte is bit 32 of a 33-bit duration counted
                            // in 90 kHz ticks; the top bit is auto_return.
                            duration = ((breakDuration & 0x01) << 32) | byteReader.readUnsignedInt();
                            // Converts 90 kHz ticks to microseconds: 2,700,000 ticks become
                            // 30,000,000 us, or 30 seconds.
                            duration = duration * 1000 / 90;
                        }
                        uniqueProgramId = byteReader.readUnsignedShort();
                        availNum = byteReader.readUnsignedByte();
                        availExpected = byteReader.readUnsignedByte();
                    }
                    events.add(
                            new SpliceScheduleEvent(
                                    spliceEventId,
                                    spliceCancelIndicator,
                                    outOfNetworkIndicator,
                                    programSpliceFlag,
                                    breaks,
                                    utcSpliceTime,
                                    autoReturn,
                                    duration,
                                    uniqueProgramId,
                                    availNum,
                                    availExpected));
                }
                command = new SpliceScheduleCommand(events);
                break;
            case 5: // Splice Insert.
                long eventId = byteReader.readUnsignedInt();
                boolean spliceCancelIndicator = (byteReader.readUnsignedByte() & 0x80) != 0;
                boolean outOfNetworkIndicator = false;
                boolean programSpliceFlag = false;
                boolean spliceImmediateFlag = false;
                boolean autoReturn = false;
                long pts = C.TIME_UNSET;
                long duration = C.TIME_UNSET;
                List<SpliceComponent> components = Collections.emptyList();
                int uniqueProgramId = 0;
                int availNum = 0;
                int availExpected = 0;
                if (!spliceCancelIndicator) {
                    int headerByte = byteReader.readUnsignedByte();
                    outOfNetworkIndicator = (headerByte & 0x80) != 0;
                    programSpliceFlag = (headerByte & 0x40) != 0;
                    boolean durationFlag = (headerByte & 0x20) != 0;
                    spliceImmediateFlag = (headerByte & 0x10) != 0;
                    // A splice time is read only for a program-level splice that is not immediate;
                    // an immediate splice keeps C.TIME_UNSET.
                    if (programSpliceFlag && !spliceImmediateFlag) {
                        pts = TimeSignalCommand.a(ptsAdjustment, byteReader);
                    }
                    if (!programSpliceFlag) {
                        int componentCount = byteReader.readUnsignedByte();
                        components = new ArrayList<>(componentCount);
                        for (int i = 0; i < componentCount; i++) {
                            int componentTag = byteReader.readUnsignedByte();
                            // Immediate splices read no time bytes per component, so the reader
                            // advances only by the tag byte.
                            long componentPts =
                                    spliceImmediateFlag
                                            ? C.TIME_UNSET
                                            : TimeSignalCommand.a(ptsAdjustment, byteReader);
                            components.add(
                                    new SpliceComponent(
                                            componentTag,
                                            componentPts,
                                            timeBase.adjustTsTimestamp(componentPts)));
                        }
                    }
                    if (durationFlag) {
                        long breakDuration = byteReader.readUnsignedByte();
                        autoReturn = (breakDuration & 0x80) != 0;
                        duration = ((breakDuration & 0x01) << 32) | byteReader.readUnsignedInt();
                        duration = duration * 1000 / 90;
                    }
                    uniqueProgramId = byteReader.readUnsignedShort();
                    availNum = byteReader.readUnsignedByte();
                    availExpected = byteReader.readUnsignedByte();
                }
                command =
                        new SpliceInsertCommand(
                                eventId,
                                spliceCancelIndicator,
                                outOfNetworkIndicator,
                                programSpliceFlag,
                                spliceImmediateFlag,
                                pts,
                                timeBase.adjustTsTimestamp(pts),
                                components,
                                autoReturn,
                                duration,
                                uniqueProgramId,
                                availNum,
                                availExpected);
                break;
            case 6: // Time Signal.
                long signalPts = TimeSignalCommand.a(ptsAdjustment, byteReader);
                command = new TimeSignalCommand(signalPts, timeBase.adjustTsTimestamp(signalPts));
                break;
            case 255: // Private Command.
                long identifier = byteReader.readUnsignedInt();
                // The command length counts the 4-byte identifier, so the payload is the
                // remainder; a command length of 10 yields 6 bytes of private data.
                byte[] privateData = new byte[spliceCommandLength - 4];
                byteReader.readBytes(privateData, 0, privateData.length);
                command = new PrivateCommand(identifier, privateData, ptsAdjustment);
                break;
            // Unrecognised command types leave command null and produce an empty Metadata.
            default:
                break;
        }
        return command == null ? new Metadata() : new Metadata(new Metadata.Entry[]{command});
    }
}
