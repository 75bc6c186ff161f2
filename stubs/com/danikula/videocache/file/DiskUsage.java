// Stand-in for AndroidVideoCache (com.danikula.videocache.file.DiskUsage): told each time a cache
// file is used, so the cache can be trimmed.
package com.danikula.videocache.file;

import java.io.File;
import java.io.IOException;

public interface DiskUsage {
    void touch(File file) throws IOException;
}
