/*
 * A mutable event holder. Receivers switch on type and cast data to whatever that type carries.
 */
package event;

/**
 * An event posted through LiveData: its type and its payload.
 */
public class EventMessage {
    // "" rather than null, so a switch on an untyped message reaches its default
    public String type = "";
    public Object data;
}
