package appset;

/** Stand-in for Play services' internal app set id client; only its fallback client. */
public class AppSetIdClient {
    public Object fallbackClient;
}
