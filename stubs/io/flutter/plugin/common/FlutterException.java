// Stand-in for io.flutter.plugin.common.FlutterException (the Flutter embedding, which no registry
// serves): an error envelope received on a method channel.
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
