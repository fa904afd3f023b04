/*
 * The immutable status of one file in a send: its step, and progress as the bytes done so far.
 */
package quick.application.template.entity;

public class TransmissionStatusModel {
    public enum Type {
        SENDING, PROGRESS, SUCCESS, FAIL
    }

    private final Type type;
    private final int progress;

    public TransmissionStatusModel(Type type, int progress) {
        this.type = type;
        this.progress = progress;
    }

    public Type getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }
}
