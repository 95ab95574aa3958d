package reader

/** What the reader's page list reports its page events to (the reader activity's ReadAppListener). */
interface PageEventListener
