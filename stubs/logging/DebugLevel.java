// Stand-in for the push SDK's LogLevel.
package logging;

public enum DebugLevel {
    NONE, VERBOSE
}
