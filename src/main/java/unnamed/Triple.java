/*
 * Holds three RequestEvents values in final fields, set once by the constructor in order first,
 * second, third.
 */
package unnamed;

public final class Triple{
    public final RequestEvents first;
    public final RequestEvents third;
    public final RequestEvents second;

    public Triple(
            RequestEvents first,
            RequestEvents second,
            RequestEvents third){
        this.first=first;
        this.third=third;
        this.second=second;
    }
}
