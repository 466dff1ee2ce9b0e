package talent.screenmodel

import com.brivaro.app.data.atis.ConditionsReverseDemande
import com.brivaro.app.data.atis.OffreReverse
import com.brivaro.app.data.atis.TalentPassport
import com.brivaro.app.data.atis.TalentProfile
import com.brivaro.app.data.atis.TalentSkill

/** What [TalentScreenModel] shows: profile, passport, skills, reverse-recruitment conditions and offers. */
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
)
