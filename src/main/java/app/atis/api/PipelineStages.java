package app.atis.api;

import java.util.List;

import wb.s_2;

public abstract class PipelineStages {

   /**
    * Six stage keys in sequence, from sourced to integrated.
    */
   public static final List salesStages = s_2.j(new String[]{"sourced", "contacted", "qualified", "simulation", "offer", "integrated"});
}
