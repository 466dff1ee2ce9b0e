package talent.screenmodel

import com.brivaro.app.data.atis.CompetenceDemandee
import com.brivaro.app.data.atis.ConditionsReverseDemande
import com.brivaro.app.data.atis.OffreReverse
import com.brivaro.app.data.atis.PredictionTalent
import com.brivaro.app.data.atis.TalentPassport
import com.brivaro.app.data.atis.TalentProfile
import com.brivaro.app.data.atis.TalentSkill

/** What [TalentScreenModel] shows: profile, passport, skills, skills in demand, predicted jobs, reverse-recruitment conditions and offers. */
data class ChargeCardState(
    val profile: TalentProfile? = null,
    val talentPassport: TalentPassport? = null,
    val metiers: List<TalentSkill> = emptyList(),
    val cv: TalentPassport? = null,
    val conditions: ConditionsReverseDemande? = null,
    val offers: List<OffreReverse> = emptyList(),
    val loading: Boolean = false,
    val saving: Boolean = false,
    val error: String? = null,
    /** The market's skills in demand (`/atis/analytics/skills-demand`). */
    val defaults: List<CompetenceDemandee> = emptyList(),
    /** The jobs predicted for me (`/atis/intelligence/predictions`). */
    val manual: List<PredictionTalent> = emptyList(),
) {
    /** My skills, under the name the profile's list reads. */
    val today: List<TalentSkill> get() = metiers
}
