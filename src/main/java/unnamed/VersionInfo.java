package unnamed;

import java.util.Objects;

/**
 * 一个库的名字和版本
 */
public final class VersionInfo {
    private final String libraryName;
    private final String version;

    private VersionInfo(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static VersionInfo create(String libraryName, String version) {
        return new VersionInfo(libraryName, version);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VersionInfo)) {
            return false;
        }
        VersionInfo other = (VersionInfo) o;
        return Objects.equals(libraryName, other.libraryName) && Objects.equals(version, other.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(libraryName, version);
    }
}
