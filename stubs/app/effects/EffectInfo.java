package app.effects;

/** Stand-in for Fragment's internal special effect info. */
public class EffectInfo {
    public void complete() {
    }
}
