package listener;

/** Listener that ScaleRowView's accessors take and give; nothing calls a member of it. */
public interface OnItemTopListener {
}
