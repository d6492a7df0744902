package app.core;

/** An outside landing that is a web page. */
public class WebLanding extends ExternalLanding {
}
