/*
 * Immutable value holding four int permission counters, with copy, equality, hashing and text
 * forms over all four. A second constructor takes a bit mask first, so a decoder can pass only the
 * counts it found and let the rest fall to 0. Serialization goes through the static serializer
 * method, which asks the companion and receives PermissionsPreferencesSerializer.INSTANCE. The
 * getters expose the fields under the longer names used by the constructor parameters and by
 * toString.
 */
package app.catalog;

import serial.SerializableType;

import strings.ErrorLogger;

@SerializableType
public final class PermissionsPreferences {
    public static final PermissionsPreferencesCompanion Companion = new PermissionsPreferencesCompanion();
    public final int batteryCount;
    public final int notificationCount;
    public final int readStorageCount;
    public final int writeStorageCount;

    /**
     * Parameter order is notification, read storage, write storage, battery; the field names are
     * shorter than the parameter names.
     */
    public PermissionsPreferences(int notificationPermissionCount, int readExternalStoragePermissionCount, int writeExternalStoragePermissionCount, int batteryOptimizationPermissionCount) {
        this.notificationCount = notificationPermissionCount;
        this.readStorageCount = readExternalStoragePermissionCount;
        this.writeStorageCount = writeExternalStoragePermissionCount;
        this.batteryCount = batteryOptimizationPermissionCount;
    }

    /**
     * A set mask bit keeps the source's value and a clear bit uses the argument: 1 is
     * notification, 2 is read storage, 4 is write storage. The battery count has no parameter and
     * is always taken from the source. For example, mask 5 keeps the source's notification and
     * write counts and takes readStorageCount from the argument.
     */
    public static PermissionsPreferences copy$default(PermissionsPreferences permissionsPreferences, int notificationCount, int readStorageCount, int writeStorageCount, int mask) {
        if ((mask & 1) != 0) {
            notificationCount = permissionsPreferences.notificationCount;
        }
        if ((mask & 2) != 0) {
            readStorageCount = permissionsPreferences.readStorageCount;
        }
        if ((mask & 4) != 0) {
            writeStorageCount = permissionsPreferences.writeStorageCount;
        }
        int batteryCount = permissionsPreferences.batteryCount;
        permissionsPreferences.getClass();
        return new PermissionsPreferences(notificationCount, readStorageCount, writeStorageCount, batteryCount);
    }

    /**
     * Two instances are equal only when all four counts match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionsPreferences)) {
            return false;
        }
        PermissionsPreferences permissionsPreferences = (PermissionsPreferences) obj;
        if (this.notificationCount != permissionsPreferences.notificationCount || this.readStorageCount != permissionsPreferences.readStorageCount || this.writeStorageCount != permissionsPreferences.writeStorageCount || this.batteryCount != permissionsPreferences.batteryCount) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Base-31 polynomial over the four counts in declaration order, wrapping silently on int
        // overflow; counts 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.notificationCount * 31) + this.readStorageCount) * 31) + this.writeStorageCount) * 31) + this.batteryCount;
    }

    public final String toString() {
        // startBuilder receives the first two counts and the first three label pieces; the write
        // count, the battery label, the battery count and the closing parenthesis are appended
        // here.
        StringBuilder builder = ErrorLogger.startBuilder(this.notificationCount, this.readStorageCount, "PermissionsPreferences(notificationPermissionCount=", ", readExternalStoragePermissionCount=", ", writeExternalStoragePermissionCount=");
        builder.append(this.writeStorageCount);
        builder.append(", batteryOptimizationPermissionCount=");
        builder.append(this.batteryCount);
        builder.append(")");
        return builder.toString();
    }

    /**
     * The mask comes first here, unlike the four-argument constructor. Bit 1 keeps
     * notificationCount, 2 readStorageCount, 4 writeStorageCount and 8 batteryCount; any field
     * whose bit is clear is set to 0 and its argument ignored. For example, mask 10 (bits 2 and 8)
     * keeps the read and battery counts and zeroes the other two.
     */
    public PermissionsPreferences(int mask, int notificationCount, int readStorageCount, int writeStorageCount, int batteryCount) {
        if ((mask & 1) == 0) {
            this.notificationCount = 0;
        } else {
            this.notificationCount = notificationCount;
        }
        if ((mask & 2) == 0) {
            this.readStorageCount = 0;
        } else {
            this.readStorageCount = readStorageCount;
        }
        if ((mask & 4) == 0) {
            this.writeStorageCount = 0;
        } else {
            this.writeStorageCount = writeStorageCount;
        }
        if ((mask & 8) == 0) {
            this.batteryCount = 0;
        } else {
            this.batteryCount = batteryCount;
        }
    }

    /**
     * No counts yet, the same as the mask constructor with every bit clear.
     */
    public PermissionsPreferences() {
        this(0, 0, 0, 0);
    }

    /**
     * Static entry point that forwards to the companion, so callers get
     * PermissionsPreferencesSerializer.INSTANCE.
     */
    public static kotlinx.serialization.KSerializer<PermissionsPreferences> serializer() {
        return Companion.serializer();
    }

    public final int getNotificationPermissionCount() {
        return notificationCount;
    }

    public final int getReadExternalStoragePermissionCount() {
        return readStorageCount;
    }

    public final int getWriteExternalStoragePermissionCount() {
        return writeStorageCount;
    }

    public final int getBatteryOptimizationPermissionCount() {
        return batteryCount;
    }
}
