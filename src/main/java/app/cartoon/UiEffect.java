package app.cartoon;

/**
 * Marker interface without members; ShowLoginRequiredDialog implements it as one kind of effect.
 */
public interface UiEffect {}
