/*
 * Value object pairing a library name with a version string, with equality, hashing and text built
 * from both fields. The constructor rejects a null version with NullPointerException. equals and
 * hashCode call methods on libraryName, so they need it to be non-null.
 */
package app.libraries;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof LibraryVersion) {
                LibraryVersion that = (LibraryVersion) obj;
                // Equality requires both fields to match, so the same name with different versions
                // gives two distinct entries.
                if (this.libraryName.equals(that.libraryName) && this.version.equals(that.version)) {
                    return z;
                }
            }
            z = false;
            return z;
        }
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes with XOR and multiplication, so any two equal pairs hash
        // alike.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as LibraryVersion{libraryName=core, version=1.2}.
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return sb.append(this.version).append("}").toString();
    }
}
