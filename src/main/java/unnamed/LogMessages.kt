/*
 * The log message types that MultiplexedStrategy.configure registers, and their encoders. The
 * messages carry no fields yet, so each encoder, like LogEventEncoder, rejects what it is given.
 */
package unnamed

import com.google.firebase.encoders.ObjectEncoderContext

class LogEvent

/**
 * Every message encoder extends this class and inherits encode, so any value is rejected; for
 * example, a LogMessage001 gives "No encoding for unnamed.LogMessage001".
 */
abstract class UnsupportedMessageEncoder : ObjectEncoder {
    override fun encode(value: Any, context: ObjectEncoderContext) {
        throw ErrorFactory.unsupported(value)
    }
}

class LogMessage001
class LogMessage001Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage001Encoder() } }
class LogMessage002
class LogMessage002Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage002Encoder() } }
class LogMessage003
class LogMessage003Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage003Encoder() } }
class LogMessage004
class LogMessage004Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage004Encoder() } }
class LogMessage005
class LogMessage005Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage005Encoder() } }
class LogMessage006
class LogMessage006Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage006Encoder() } }
class LogMessage007
class LogMessage007Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage007Encoder() } }
class LogMessage008
class LogMessage008Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage008Encoder() } }
class LogMessage009
class LogMessage009Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage009Encoder() } }
class LogMessage010
class LogMessage010Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage010Encoder() } }
class LogMessage011
class LogMessage011Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage011Encoder() } }
class LogMessage012
class LogMessage012Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage012Encoder() } }
class LogMessage013
class LogMessage013Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage013Encoder() } }
class LogMessage014
class LogMessage014Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage014Encoder() } }
class LogMessage015
class LogMessage015Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage015Encoder() } }
class LogMessage016
class LogMessage016Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage016Encoder() } }
class LogMessage017
class LogMessage017Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage017Encoder() } }
class LogMessage018
class LogMessage018Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage018Encoder() } }
class LogMessage019
class LogMessage019Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage019Encoder() } }
class LogMessage020
class LogMessage020Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage020Encoder() } }
class LogMessage021
class LogMessage021Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage021Encoder() } }
class LogMessage022
class LogMessage022Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage022Encoder() } }
class LogMessage023
class LogMessage023Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage023Encoder() } }
class LogMessage024
class LogMessage024Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage024Encoder() } }
class LogMessage025
class LogMessage025Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage025Encoder() } }
class LogMessage026
class LogMessage026Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage026Encoder() } }
class LogMessage027
class LogMessage027Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage027Encoder() } }
class LogMessage028
class LogMessage028Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage028Encoder() } }
class LogMessage029
class LogMessage029Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage029Encoder() } }
class LogMessage030
class LogMessage030Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage030Encoder() } }
class LogMessage031
class LogMessage031Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage031Encoder() } }
class LogMessage032
class LogMessage032Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage032Encoder() } }
class LogMessage033
class LogMessage033Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage033Encoder() } }
class LogMessage034
class LogMessage034Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage034Encoder() } }
class LogMessage035
class LogMessage035Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage035Encoder() } }
class LogMessage036
class LogMessage036Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage036Encoder() } }
class LogMessage037
class LogMessage037Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage037Encoder() } }
class LogMessage038
class LogMessage038Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage038Encoder() } }
class LogMessage039
class LogMessage039Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage039Encoder() } }
class LogMessage040
class LogMessage040Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage040Encoder() } }
class LogMessage041
class LogMessage041Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage041Encoder() } }
class LogMessage042
class LogMessage042Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage042Encoder() } }
class LogMessage043
class LogMessage043Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage043Encoder() } }
class LogMessage044
class LogMessage044Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage044Encoder() } }
class LogMessage045
class LogMessage045Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage045Encoder() } }
class LogMessage046
class LogMessage046Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage046Encoder() } }
class LogMessage047
class LogMessage047Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage047Encoder() } }
class LogMessage048
class LogMessage048Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage048Encoder() } }
class LogMessage049
class LogMessage049Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage049Encoder() } }
class LogMessage050
class LogMessage050Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage050Encoder() } }
class LogMessage051
class LogMessage051Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage051Encoder() } }
class LogMessage052
class LogMessage052Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage052Encoder() } }
class LogMessage053
class LogMessage053Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage053Encoder() } }
class LogMessage054
class LogMessage054Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage054Encoder() } }
class LogMessage055
class LogMessage055Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage055Encoder() } }
class LogMessage057
class LogMessage057Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage057Encoder() } }
class LogMessage058
class LogMessage058Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage058Encoder() } }
class LogMessage059
class LogMessage059Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage059Encoder() } }
class LogMessage060
class LogMessage060Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage060Encoder() } }
class LogMessage061
class LogMessage061Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage061Encoder() } }
class LogMessage062
class LogMessage062Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage062Encoder() } }
class LogMessage063
class LogMessage063Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage063Encoder() } }
class LogMessage064
class LogMessage064Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage064Encoder() } }
class LogMessage065
class LogMessage065Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage065Encoder() } }
class LogMessage066
class LogMessage066Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage066Encoder() } }
class LogMessage067
class LogMessage067Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage067Encoder() } }
class LogMessage068
class LogMessage068Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage068Encoder() } }
class LogMessage069
class LogMessage069Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage069Encoder() } }
class LogMessage070
class LogMessage070Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage070Encoder() } }
class LogMessage071
class LogMessage071Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage071Encoder() } }
class LogMessage072
class LogMessage072Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage072Encoder() } }
class LogMessage073
class LogMessage073Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage073Encoder() } }
class LogMessage074
class LogMessage074Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage074Encoder() } }
class LogMessage075
class LogMessage075Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage075Encoder() } }
class LogMessage076
class LogMessage076Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage076Encoder() } }
class LogMessage077
class LogMessage077Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage077Encoder() } }
class LogMessage078
class LogMessage078Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage078Encoder() } }
class LogMessage079
class LogMessage079Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage079Encoder() } }
class LogMessage080
class LogMessage080Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage080Encoder() } }
class LogMessage081
class LogMessage081Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage081Encoder() } }
class LogMessage082
class LogMessage082Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage082Encoder() } }
class LogMessage083
class LogMessage083Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage083Encoder() } }
class LogMessage084
class LogMessage084Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage084Encoder() } }
class LogMessage085
class LogMessage085Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage085Encoder() } }
class LogMessage086
class LogMessage086Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage086Encoder() } }
class LogMessage087
class LogMessage087Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage087Encoder() } }
class LogMessage088
class LogMessage088Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage088Encoder() } }
class LogMessage089
class LogMessage089Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage089Encoder() } }
class LogMessage090
class LogMessage090Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage090Encoder() } }
class LogMessage091
class LogMessage091Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage091Encoder() } }
class LogMessage092
class LogMessage092Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage092Encoder() } }
class LogMessage093
class LogMessage093Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage093Encoder() } }
class LogMessage094
class LogMessage094Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage094Encoder() } }
class LogMessage095
class LogMessage095Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage095Encoder() } }
class LogMessage096
class LogMessage096Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage096Encoder() } }
class LogMessage097
class LogMessage097Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage097Encoder() } }
class LogMessage098
class LogMessage098Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage098Encoder() } }
class LogMessage099
class LogMessage099Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage099Encoder() } }
class LogMessage100
class LogMessage100Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage100Encoder() } }
class LogMessage101
class LogMessage101Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage101Encoder() } }
class LogMessage102
class LogMessage102Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage102Encoder() } }
class LogMessage103
class LogMessage103Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage103Encoder() } }
class LogMessage104
class LogMessage104Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage104Encoder() } }
class LogMessage105
class LogMessage105Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage105Encoder() } }
class LogMessage106
class LogMessage106Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage106Encoder() } }
class LogMessage107
class LogMessage107Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage107Encoder() } }
class LogMessage108
class LogMessage108Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage108Encoder() } }
class LogMessage109
class LogMessage109Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage109Encoder() } }
class LogMessage110
class LogMessage110Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage110Encoder() } }
class LogMessage111
class LogMessage111Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage111Encoder() } }
class LogMessage112
class LogMessage112Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage112Encoder() } }
class LogMessage113
class LogMessage113Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage113Encoder() } }
class LogMessage114
class LogMessage114Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage114Encoder() } }
class LogMessage115
class LogMessage115Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage115Encoder() } }
class LogMessage116
class LogMessage116Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage116Encoder() } }
class LogMessage117
class LogMessage117Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage117Encoder() } }
class LogMessage118
class LogMessage118Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage118Encoder() } }
class LogMessage119
class LogMessage119Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage119Encoder() } }
class LogMessage120
class LogMessage120Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage120Encoder() } }
class LogMessage121
class LogMessage121Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage121Encoder() } }
class LogMessage122
class LogMessage122Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage122Encoder() } }
class LogMessage123
class LogMessage123Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage123Encoder() } }
class LogMessage124
class LogMessage124Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage124Encoder() } }
class LogMessage125
class LogMessage125Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage125Encoder() } }
class LogMessage126
class LogMessage126Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage126Encoder() } }
class LogMessage127
class LogMessage127Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage127Encoder() } }
class LogMessage128
class LogMessage128Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage128Encoder() } }
class LogMessage129
class LogMessage129Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage129Encoder() } }
class LogMessage130
class LogMessage130Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage130Encoder() } }
class LogMessage131
class LogMessage131Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage131Encoder() } }
class LogMessage132
class LogMessage132Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage132Encoder() } }
class LogMessage133
class LogMessage133Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage133Encoder() } }
class LogMessage134
class LogMessage134Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage134Encoder() } }
class LogMessage135
class LogMessage135Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage135Encoder() } }
class LogMessage136
class LogMessage136Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage136Encoder() } }
class LogMessage137
class LogMessage137Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage137Encoder() } }
class LogMessage138
class LogMessage138Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage138Encoder() } }
class LogMessage139
class LogMessage139Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage139Encoder() } }
class LogMessage140
class LogMessage140Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage140Encoder() } }
class LogMessage141
class LogMessage141Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage141Encoder() } }
class LogMessage142
class LogMessage142Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage142Encoder() } }
class LogMessage143
class LogMessage143Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage143Encoder() } }
class LogMessage144
class LogMessage144Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage144Encoder() } }
class LogMessage145
class LogMessage145Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage145Encoder() } }
class LogMessage146
class LogMessage146Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage146Encoder() } }
class LogMessage147
class LogMessage147Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage147Encoder() } }
class LogMessage148
class LogMessage148Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage148Encoder() } }
class LogMessage149
class LogMessage149Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage149Encoder() } }
class LogMessage150
class LogMessage150Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage150Encoder() } }
class LogMessage151
class LogMessage151Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage151Encoder() } }
class LogMessage152
class LogMessage152Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage152Encoder() } }
class LogMessage153
class LogMessage153Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage153Encoder() } }
class LogMessage154
class LogMessage154Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage154Encoder() } }
class LogMessage155
class LogMessage155Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage155Encoder() } }
class LogMessage156
class LogMessage156Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage156Encoder() } }
class LogMessage157
class LogMessage157Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage157Encoder() } }
class LogMessage158
class LogMessage158Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage158Encoder() } }
class LogMessage159
class LogMessage159Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage159Encoder() } }
class LogMessage160
class LogMessage160Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage160Encoder() } }
class LogMessage161
class LogMessage161Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage161Encoder() } }
class LogMessage162
class LogMessage162Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage162Encoder() } }
class LogMessage163
class LogMessage163Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage163Encoder() } }
class LogMessage164
class LogMessage164Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage164Encoder() } }
class LogMessage165
class LogMessage165Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage165Encoder() } }
class LogMessage166
class LogMessage166Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage166Encoder() } }
class LogMessage167
class LogMessage167Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage167Encoder() } }
class LogMessage168
class LogMessage168Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage168Encoder() } }
class LogMessage169
class LogMessage169Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage169Encoder() } }
class LogMessage170
class LogMessage170Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage170Encoder() } }
class LogMessage171
class LogMessage171Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage171Encoder() } }
class LogMessage172
class LogMessage172Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage172Encoder() } }
class LogMessage173
class LogMessage173Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage173Encoder() } }
class LogMessage174
class LogMessage174Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage174Encoder() } }
class LogMessage175
class LogMessage175Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage175Encoder() } }
class LogMessage176
class LogMessage176Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage176Encoder() } }
class LogMessage177
class LogMessage177Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage177Encoder() } }
class LogMessage178
class LogMessage178Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage178Encoder() } }
class LogMessage179
class LogMessage179Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage179Encoder() } }
class LogMessage180
class LogMessage180Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage180Encoder() } }
class LogMessage181
class LogMessage181Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage181Encoder() } }
class LogMessage182
class LogMessage182Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage182Encoder() } }
class LogMessage183
class LogMessage183Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage183Encoder() } }
class LogMessage184
class LogMessage184Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage184Encoder() } }
class LogMessage185
class LogMessage185Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage185Encoder() } }
class LogMessage186
class LogMessage186Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage186Encoder() } }
class LogMessage187
class LogMessage187Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage187Encoder() } }
class LogMessage188
class LogMessage188Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage188Encoder() } }
class LogMessage189
class LogMessage189Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage189Encoder() } }
class LogMessage190
class LogMessage190Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage190Encoder() } }
class LogMessage191
class LogMessage191Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage191Encoder() } }
class LogMessage192
class LogMessage192Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage192Encoder() } }
class LogMessage193
class LogMessage193Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage193Encoder() } }
class LogMessage194
class LogMessage194Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage194Encoder() } }
class LogMessage195
class LogMessage195Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage195Encoder() } }
class LogMessage196
class LogMessage196Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage196Encoder() } }
class LogMessage197
class LogMessage197Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage197Encoder() } }
class LogMessage198
class LogMessage198Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage198Encoder() } }
class LogMessage199
class LogMessage199Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage199Encoder() } }
class LogMessage200
class LogMessage200Encoder : UnsupportedMessageEncoder() { companion object { @JvmField val INSTANCE = LogMessage200Encoder() } }
