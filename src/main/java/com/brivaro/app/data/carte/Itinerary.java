/*
 * Value object for a route: total distance in metres, duration in seconds, a list of steps and a
 * list of trace points, with equality and hashing by value. The fields are final, but the
 * constructor stores the given lists without copying them, so later changes to those lists show
 * through.
 */
package com.brivaro.app.data.carte;

import java.util.ArrayList;

public final class Itinerary {
	public final double distanceMetres;
	public final double durationSeconds;
	public final ArrayList steps;
	public final ArrayList trace;

	public Itinerary(double distanceMetres, double durationSeconds, ArrayList steps, ArrayList trace) {
		this.distanceMetres = distanceMetres;
		this.durationSeconds = durationSeconds;
		this.steps = steps;
		this.trace = trace;
	}

	/**
	 * The doubles are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 count as
	 * different.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Itinerary)) {
			return false;
		}
		Itinerary itinerary = (Itinerary) obj;
		double otherDistance = itinerary.distanceMetres;
		if (Double.compare(this.distanceMetres, otherDistance) != 0) {
			return false;
		}
		if (Double.compare(this.durationSeconds, itinerary.durationSeconds) != 0) {
			return false;
		}
		// ArrayList.equals compares element by element in order, so the same steps in a different
		// order are not equal.
		if (!this.steps.equals(itinerary.steps)) {
			return false;
		}
		if (!this.trace.equals(itinerary.trace)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Folds as ((h(distance)*31 + h(duration))*31 + h(steps))*31 + h(trace). Double.hashCode
		// matches Double.compare equality, so this stays consistent with equals.
		return this.trace.hashCode() + (this.steps.hashCode() + (Double.hashCode(this.distanceMetres) * 31 + Double.hashCode(this.durationSeconds)) * 31) * 31;
	}

	@Override
	public final String toString() {
		// The printed labels are Itineraire, dureeSecondes and etapes rather than the field names.
		StringBuilder sb = new StringBuilder("Itineraire(distanceMetres=");
		sb.append(this.distanceMetres);
		sb.append(", dureeSecondes=");
		sb.append(this.durationSeconds);
		sb.append(", etapes=");
		sb.append(this.steps);
		sb.append(", trace=");
		return sb.append(this.trace).append(")").toString();
	}
}
