/*
 * Builds minimal SCTE-35 splice_info_section bytes and runs them through SpliceCommandParser. The
 * tests check a decoded splice insert, a time signal, and that an unsupported command type gives
 * an empty Metadata. Times are checked both as 90 kHz ticks and in microseconds: with timeUs and
 * pts_adjustment both 0, ticks / 90,000 gives seconds.
 */
package media.scte35;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpliceCommandParserTest {

    // A splice_info_section: table id, lengths, pts_adjustment 0, cw_index, tier, command length and type, command.
    private static Metadata decode(int type, int... command) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] header = {0xFC, 0x30, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0xFF, 0xFF,
                0xF0 | (command.length >> 8), command.length & 0xFF, type};
        for (int b : header) {
            out.write(b);
        }
        for (int b : command) {
            out.write(b);
        }
        // timeUs is 0, so no offset is added to the decoded positions.
        MetadataInputBuffer input = new MetadataInputBuffer();
        input.timeUs = 0;
        return new SpliceCommandParser().decode(input, ByteBuffer.wrap(out.toByteArray()));
    }

    @Test
    public void decodesSpliceInsert() {
        // event 0x12345678, not cancelled; out of network, program splice, with duration; splice_time 90000;
        // break duration 180000 with auto return; program 0x0102, avail 1 of 2
        SpliceInsertCommand insert = (SpliceInsertCommand) decode(5, 0x12, 0x34, 0x56, 0x78, 0x7F, 0xE0,
                0xFE, 0x00, 0x01, 0x5F, 0x90, 0xFE, 0x00, 0x02, 0xBF, 0x20, 0x01, 0x02, 0x01, 0x02).get(0);
        assertEquals(0x12345678L, insert.spliceEventId);
        assertTrue(insert.outOfNetworkIndicator && insert.programSpliceFlag && insert.autoReturn);
        assertEquals(90000, insert.programSplicePts);
        // 90000 ticks at 90 kHz is one second, which is 1,000,000 µs.
        assertEquals(1_000_000, insert.programSplicePlaybackPositionUs);
        // 180000 ticks of break duration is two seconds, which is 2,000,000 µs.
        assertEquals(2_000_000, insert.breakDurationUs);
        assertEquals(0x0102, insert.uniqueProgramId);
        assertEquals(2, insert.availsExpected);
    }

    @Test
    public void decodesTimeSignal() {
        TimeSignalCommand signal = (TimeSignalCommand) decode(6, 0xFE, 0x00, 0x00, 0xAF, 0xC8).get(0);
        assertEquals(45000, signal.ptsTime);
        // 45000 ticks is half a second, which is 500,000 µs.
        assertEquals(500_000, signal.playbackPositionUs);
    }

    @Test
    public void unknownCommandGivesNoEntry() {
        // Command type 7 gives no entry here, and the single 0x00 byte only keeps the command
        // length above zero.
        assertEquals(0, decode(7, 0x00).length());
    }
}
