package com.dorvalix.architecture.common;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The mod's log; `{}` placeholders, a trailing Throwable is logged as the exception. */
public final class ArchitectureLog {
    private static final Logger LOG = LogManager.getLogger("architecturecraft");

    private ArchitectureLog() {}

    public static void info(String fmt, Object... args) {
        LOG.info(fmt, args);
    }

    public static void error(String fmt, Object... args) {
        LOG.error(fmt, args);
    }
}
