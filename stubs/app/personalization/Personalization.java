package app.personalization;

/** Stand-in for Firebase Remote Config's personalization logger (not served); only its holder. */
public class Personalization {
    public app.billing.MultiTypeHolder holder;
}
