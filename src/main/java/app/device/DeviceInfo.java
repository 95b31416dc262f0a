/*
 * Gives the mobile id sent with feedback, taken as the raw Android id from Machine.
 */
package app.device;

import com.norranor.tile.master.blast.free.match.base.stat.util.Machine;

public class DeviceInfo {
    public static String getMobileId() {
        return Machine.getRawAndroidId();
    }
}
