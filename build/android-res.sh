#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs that Maven lists into the
# class path, jetifies those still built on android.support, compiles the app's and the AARs'
# resources in one Debian aapt run (resources.ap_ for Robolectric, R for the app's packages), and
# writes each AAR's own R class from its R.txt with the final ids.
# Argument 1: the class path of jetifier-processor (exec-maven-plugin's plugin dependencies).
set -euo pipefail
cd "$(dirname "$0")/.."
JETIFIER_CP="${1:-}"
T=target
X=$T/aar/x
GEN=$T/generated-sources/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES=com.draralio.sdk.player:com.draralio.sdk.ui:com.wellatro.newssdk:com.welnorex.zss

rm -rf "$X" "$T/aar/ids" "$T/aapt" "$GEN" "$T/classes" "$T/test-classes" "$T/aar/jetified"
mkdir -p "$X" "$T/aar/ids/res/values" "$T/aapt" "$GEN" "$T/classes" "$T/test-classes" "$T/aar/jetified"

aars() { grep -o '/[^ ]*\.aar' "$1" || true; }

# 1. Jetify the third-party AARs whose classes still name android.support (not AndroidX or material,
#    which ship a few android.support AIDL classes of their own).
declare -A SOURCE
to_jetify=()
for aar in $(aars $T/aar/main.list) $(aars $T/aar/test.list); do
  SOURCE[$aar]=$aar
  case "$aar" in */androidx/*|*/com/google/android/material/*) continue ;; esac
  unzip -p "$aar" classes.jar > $T/aar/probe.jar 2>/dev/null || true
  n=$(unzip -p $T/aar/probe.jar 2>/dev/null | grep -c 'android/support/' || true)
  if [ "${n:-0}" != 0 ]; then
    out=$T/aar/jetified/$(basename "$aar")
    to_jetify+=("$aar" "$out")
    SOURCE[$aar]=$out
  fi
done
if [ ${#to_jetify[@]} -gt 0 ]; then
  java -cp "$JETIFIER_CP" build/Jetify.java "${to_jetify[@]}"
fi

# 2. Unpack every AAR; its classes go into target/classes (main) or target/test-classes (test only).
res_dirs=()
unpack() { # aar classes-dir
  local aar=$1 dest=$2 name
  name=$(basename "$aar" .aar)
  mkdir -p "$X/$name"
  unzip -q -o "${SOURCE[$aar]}" -d "$X/$name"
  [ -f "$X/$name/classes.jar" ] && unzip -q -o "$X/$name/classes.jar" -d "$dest"
  for lib in "$X/$name"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$dest"; done
  if [ -d "$X/$name/res" ] && [ -n "$(ls -A "$X/$name/res")" ]; then res_dirs+=("$X/$name/res"); fi
}
for aar in $(aars $T/aar/main.list); do unpack "$aar" $T/classes; done
for aar in $(aars $T/aar/test.list); do unpack "$aar" $T/test-classes; done

# The WeChat SDK's classes say Java 7 (version 51) but carry no stack map frames, which the JVM's
# verifier requires from version 51 on; as version 50 they are verified the older way.
find $T/classes/com/tencent/mm -name '*.class' -print0 2>/dev/null | xargs -0 -r perl -0777 -pi -e 's/\A(\xCA\xFE\xBA\xBE\x00\x00)\x00\x33/$1\x00\x32/'

# 3. Rewrite what only AAPT2 accepts (in the unpacked copies).
for r in "${res_dirs[@]}"; do
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
    -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
done
# Every @+id of the AARs, declared once, so that an @id used before its @+id resolves.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  if [ ${#res_dirs[@]} -gt 0 ]; then
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_dirs[@]}" | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  fi
  echo '</resources>'
} > $T/aar/ids/res/values/aar_ids.xml

# 4. One aapt run for the app and all AARs: the app's res first, the AARs after in class-path order.
args=(package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res)
for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
args+=(-S $T/aar/ids/res)
[ -d src/main/assets ] && args+=(-A src/main/assets)
args+=(-J "$GEN" --output-text-symbols $T/aapt -F $T/aapt/resources.ap_ --extra-packages "$APP_PACKAGES")
echo "aapt ${args[*]}" > $T/aapt/aapt-command.txt
aapt "${args[@]}"

# 5. Each AAR package gets an R class with the symbols of its own R.txt and the final ids.
for dir in "$X"/*/; do
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] || continue
  case ":com.welnorex.julang:$APP_PACKAGES:" in *":$pkg:"*) continue ;; esac
  out="$GEN/${pkg//.//}/R.java"
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; sub(/^ +/, ""); final[key] = $0; next }
    { types[$2] = 1; line[$2] = line[$2] sym($1, $2, $3) }
    function sym(kind, type, name,   v) {
      v = final[type " " name]
      if (v == "") { v = (kind == "int[]") ? "{ }" : "0"; missing++ }
      if (kind == "int[]") return "    public static final int[] " name " = " v ";\n"
      return "    public static final int " name " = " v ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in types) printf "  public static final class %s {\n%s  }\n", t, line[t]
      print "}"
      if (missing) printf "R %s: %d symbols not in the final table, set to 0\n", pkg, missing > "/dev/stderr"
    }' $T/aapt/R.txt "$dir/R.txt" > "$out"
done
