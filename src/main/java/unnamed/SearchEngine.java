package unnamed;

/** The web search engine, stored by name() under SEARCH_ENGINE. */
public enum SearchEngine { Google, DuckDuckGo, Bing, Startpage }
