/* Stand-in of the Universum engine's API (not the real engine), written from what Greedy calls. */
package universum.bi;

public class Event {
	private final EventKind kind;
	private final Object param;
	private final Integer sender;

	public Event(EventKind kind, Object param) {
		this(kind, param, null);
	}

	/** the engine names the being that caused the event */
	public Event(EventKind kind, Object param, Integer sender) {
		this.kind = kind;
		this.param = param;
		this.sender = sender;
	}

	public EventKind kind() {
		return kind;
	}

	public Object param() {
		return param;
	}

	public Integer sender() {
		return sender;
	}
}
