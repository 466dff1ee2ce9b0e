package tmpx;
/**
 * From Java, textPrimary on P reaches F's long field rather than P's Color getter.
 */
public class J { long f() { long a = O.current().textPrimary; P b = O.current; return a + b.textPrimary; } }
