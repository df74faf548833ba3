// Stand-in for the sound-wave Wi-Fi configuration library's tone recogniser. The app only
// declares fields of this type and never listens, so it has no members.
package voice.decoder;

public class VoiceRecognizer {
}
