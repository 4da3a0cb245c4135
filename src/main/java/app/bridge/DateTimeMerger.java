package app.bridge;

import eo.q1_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class DateTimeMerger {
    public static final q1_2 combine(q1_2 datePart, q1_2 timePart) {
        Intrinsics.checkNotNullParameter(datePart, "datePart");
        Intrinsics.checkNotNullParameter(timePart, "timePart");
        // Builds a new value from three parts of datePart followed by four parts of timePart.
        return new q1_2(datePart.p(), datePart.j(), datePart.c(), timePart.e(), timePart.g(), timePart.m(), timePart.l());
    }
}
